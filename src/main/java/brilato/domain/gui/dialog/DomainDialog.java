/*
 * Base JFace title-area dialog for creating a domain: subclasses fill the domain field that
 * getDomain returns. They mark invalid input with error icons from createNotificationDecorator,
 * and validate shows or hides each icon according to its message.
 */
package brilato.domain.gui.dialog;

import brilato.domain.Domain;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class DomainDialog extends TitleAreaDialog {

	protected Domain domain;
	protected String id;

	/**
	 * A null parent makes the dialog a top-level shell.
	 */
	public DomainDialog() {
		super(null);
	}

	public DomainDialog(Shell parentShell) {
		super(parentShell);
	}

	public Domain getDomain() {
		return domain;
	}

	protected ControlDecoration createNotificationDecorator(Control control) {
		ControlDecoration decoration = new ControlDecoration(control,
				SWT.LEFT | SWT.TOP);
		decoration.setImage(FieldDecorationRegistry.getDefault()
				.getFieldDecoration(FieldDecorationRegistry.DEC_ERROR)
				.getImage());
		return decoration;
	}

	// An empty message means the field is valid
	protected boolean validate(ControlDecoration decoration, String message) {
		// The message must not be null, since isEmpty is called on it directly; a non-empty
		// message becomes the icon's hover text and yields false.
		if (message.isEmpty()) {
			decoration.hide();
			return true;
		}
		decoration.setDescriptionText(message);
		decoration.show();
		return false;
	}
}
