// Stand-in for WindowBuilder's generated ResourceManager, which no registry serves:
// only the member FuzzyDialog calls. Here the plug-in is on the class path, so its
// files load through the class loader.
package org.eclipse.wb.swt;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public class ResourceManager {

	public static Image getPluginImage(String symbolicName, String path) {
		// Ignores symbolicName; WindowBuilder's looks in that bundle.
		try (InputStream stream = ResourceManager.class.getClassLoader()
				.getResourceAsStream(path)) {
			if (stream == null)
				return null;
			return new Image(Display.getCurrent(), stream);
		} catch (IOException e) {
			return null;
		}
	}
}
