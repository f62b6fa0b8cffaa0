/*
 * Runs FuzzyDialog outside the Eclipse workbench. createDialog fills an e4 context with the active
 * shell, a "domains" list of FuzzySets holding only the given ids, a styling engine that does
 * nothing, and Messages and Icons instances, then injects the dialog from it. main opens the
 * dialog on a new display and, on OK, prints the new set's id and each label's trapezoid points.
 */
package brilato.domain.gui.fuzzyset;

import brilato.domain.Domain;
import brilato.domain.fuzzyset.FuzzySet;
import brilato.domain.gui.fuzzy.l10n.Messages;
import brilato.domain.gui.fuzzyset.dialog.FuzzyDialog;
import brilato.domain.gui.fuzzyset.icons.Icons;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.contexts.EclipseContextFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.core.internal.services.MessageFactoryServiceImpl;
import org.eclipse.e4.ui.services.IServiceConstants;
import org.eclipse.e4.ui.services.IStylingEngine;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.css.CSSStyleDeclaration;

// Does the e4 workbench's part: the arguments are the ids of the domains that already exist
public class FuzzyDialogExample {

	public static void main(String[] args) {
		Display display = new Display();
		// The command-line ids become the existing domains, whose names the dialog then refuses,
		// as the tests show for "price".
		FuzzyDialog dialog = createDialog(new Shell(display), args);
		if (dialog.open() == Window.OK) {
			FuzzySet set = (FuzzySet) dialog.getDomain();
			System.out.println(set.getId());
			for (String label : set.getLabels())
				System.out.println(label + " "
						+ Arrays.toString(set.getPoints(label)));
		}
		// Disposing the display also disposes every shell created on it.
		display.dispose();
	}

	public static FuzzyDialog createDialog(Shell shell, String... ids) {
		IEclipseContext context = EclipseContextFactory.create();
		context.set(IServiceConstants.ACTIVE_SHELL, shell);

		List<Domain> domains = new ArrayList<Domain>();
		for (String id : ids) {
			FuzzySet set = new FuzzySet();
			set.setId(id);
			domains.add(set);
		}
		// Stored under a string key rather than a type, so any lookup must use exactly this name.
		context.set("domains", domains);

		// Without a CSS theme the workbench's styling engine does nothing
		context.set(IStylingEngine.class, new IStylingEngine() {
			@Override
			public void setClassname(Object widget, String classname) {
			}

			@Override
			public void setId(Object widget, String id) {
			}

			@Override
			public void setClassnameAndId(Object widget, String classname,
					String id) {
			}

			@Override
			public void style(Object widget) {
			}

			@Override
			public CSSStyleDeclaration getStyle(Object widget) {
				return null;
			}
		});

		// Outside OSGi @Translation takes these from the context by their type
		MessageFactoryServiceImpl translations = new MessageFactoryServiceImpl();
		// Each instance is resolved for the default locale.
		context.set(Messages.class, translations.getMessageInstance(
				Locale.getDefault(), Messages.class, null));
		context.set(Icons.class, translations.getMessageInstance(
				Locale.getDefault(), Icons.class, null));

		// make builds the dialog and fills its injected members from this context, so every value
		// above must be set before this call.
		return ContextInjectionFactory.make(FuzzyDialog.class, context);
	}
}
