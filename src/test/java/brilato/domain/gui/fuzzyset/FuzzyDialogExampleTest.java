/*
 * Drives FuzzyDialog through the example's createDialog with "price" as an existing id. Each test
 * opens a non-blocking dialog, finds its text fields and OK button by walking the widget tree, and
 * ends by disposing the parent shell along with the dialog. The tests check the title, when OK is
 * enabled for name and label input, the refusal of typed spaces, and the FuzzySet returned on OK.
 */
package brilato.domain.gui.fuzzyset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import brilato.domain.fuzzyset.FuzzySet;
import brilato.domain.gui.fuzzyset.dialog.FuzzyDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class FuzzyDialogExampleTest {

	private Shell parent;
	private FuzzyDialog dialog;
	private Text name;
	private Text labels;
	private Button ok;

	@Before
	public void open() {
		parent = new Shell(Display.getDefault());
		dialog = FuzzyDialogExample.createDialog(parent, "price");
		// Otherwise open would run its own event loop until the dialog closed, and setup could not
		// continue.
		dialog.setBlockOnOpen(false);
		dialog.open();
		List<Text> texts = new ArrayList<Text>();
		find(dialog.getShell(), texts);
		// Relies on the name field preceding the labels field in the depth-first child order.
		name = texts.get(0);
		labels = texts.get(1);
	}

	private void find(Composite composite, List<Text> texts) {
		for (Control control : composite.getChildren()) {
			if (control instanceof Text)
				texts.add((Text) control);
			// JFace stores each button's id as its data, which tells OK apart from the other
			// buttons.
			if (control instanceof Button
					&& Integer.valueOf(IDialogConstants.OK_ID).equals(control.getData()))
				ok = (Button) control;
			if (control instanceof Composite)
				find((Composite) control, texts);
		}
	}

	@After
	public void close() {
		// The dialog's shell is a child of this one, so disposing it cleans up both.
		parent.dispose();
	}

	@Test
	public void opensWithTitleAndOkDisabled() {
		assertEquals("Create fuzzy set", dialog.getShell().getText());
		assertFalse(ok.isEnabled());
	}

	@Test
	public void nameMustBeNewAndNotEmpty() {
		labels.setText("low:medium:high");
		assertFalse(ok.isEnabled());
		name.setText("price");
		// "price" already exists among the domains, so OK stays disabled.
		assertFalse(ok.isEnabled());
		name.setText("quality");
		assertTrue(ok.isEnabled());
	}

	@Test
	public void labelsMustBeThreeOrMoreAndDistinct() {
		name.setText("quality");
		labels.setText("a:b");
		assertFalse(ok.isEnabled());
		labels.setText("a:b:a");
		assertFalse(ok.isEnabled());

		labels.setText("a:");
		Event space = new Event();
		space.character = ' ';
		space.text = " ";
		// Sends a Verify event as if a space were typed; the dialog vetoes it by clearing doit.
		labels.notifyListeners(SWT.Verify, space);
		assertFalse(space.doit);
	}

	@Test
	public void okReturnsTheNewFuzzySet() {
		name.setText("quality");
		labels.setText("low:medium:high");
		// Selecting OK makes JFace set the return code to OK and close the dialog, leaving the
		// built domain readable.
		ok.notifyListeners(SWT.Selection, new Event());
		assertEquals(Window.OK, dialog.getReturnCode());
		FuzzySet set = (FuzzySet) dialog.getDomain();
		assertEquals("quality", set.getId());
		assertEquals(Arrays.asList("low", "medium", "high"), set.getLabels());
	}
}
