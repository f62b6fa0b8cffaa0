/*
 * Builds a dialog for creating a fuzzy set, where the user types a domain name and a
 * colon-separated list of labels while a chart shows the resulting set. createDialogArea styles
 * the shell, starts a new FuzzySet with an empty id, records the ids of existing domains, builds
 * the text fields and chart, then attaches listeners. Each edit updates the inherited domain and
 * id fields, reruns validation for both fields and enables OK only when both pass. Button state
 * and decorations are first set in createButtonsForButtonBar, which JFace runs after the dialog
 * area is built.
 */
package brilato.domain.gui.fuzzyset.dialog;

import brilato.domain.Domain;
import brilato.domain.fuzzyset.FuzzySet;
import brilato.domain.gui.dialog.DomainDialog;
import brilato.domain.gui.fuzzy.l10n.Messages;
import brilato.domain.gui.fuzzyset.chart.FuzzyChart;
import brilato.domain.gui.fuzzyset.icons.Icons;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.eclipse.e4.core.services.nls.Translation;
import org.eclipse.e4.ui.services.IServiceConstants;
import org.eclipse.e4.ui.services.IStylingEngine;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wb.swt.ResourceManager;

public class FuzzyDialog extends DomainDialog {

	// Constants
	private static final String PLUGIN_ID = "brilato.domain.gui.fuzzyset";
	/**
	 * Also used as the width hint of both text fields, so they line up with the chart.
	 */
	private static final int CHART_WIDTH = 610;
	private static final int CHART_HEIGHT = 250;
	private static final int TEXT_HEIGHT = 25;
	private static final int HORIZONTAL_MARGIN = 90;
	/**
	 * 610 + 90 = 700 pixels wide.
	 */
	private static final int DIALOG_WIDTH = CHART_WIDTH + HORIZONTAL_MARGIN;
	private static final int DIALOG_HEIGHT = 600;

	private FuzzyChart chart;
	private Composite container;
	private Text labelsText;
	private Text textId;
	private ControlDecoration labelsControlDecoration;
	private ControlDecoration domainControlDecoration;

	@Translation
	@Inject
	private Messages messages;

	@Translation
	@Inject
	private Icons icons;

	@Inject
	private IStylingEngine engine;

	@SuppressWarnings("unused")
	public FuzzyDialog() {
	}

	@Inject
	public FuzzyDialog(@Named(IServiceConstants.ACTIVE_SHELL) Shell shell) {
		super(shell);
	}

	/**
	 * Field injection completes before createDialogArea runs, so initialize can read this list.
	 */
	@Inject
	@Named("domains")
	private List<Domain> domains;
	/**
	 * Filled once in initialize; validate rejects any typed name found here.
	 */
	private List<String> ids;

	@Override
	protected Control createDialogArea(Composite parent) {
		container = (Composite) super.createDialogArea(parent);
		GridLayoutFactory.swtDefaults().applyTo(container);
		styleDialog();
		// Must come before createControls, which reads id for the name field and domain for the
		// chart.
		initialize();
		createControls();
		addListeners();
		return container;
	}

	private void styleDialog() {
		engine.setClassname(getShell(), "DialogClassShell");
		getShell().setText(messages.create_fuzzy_set);
		setTitleImage(ResourceManager.getPluginImage(PLUGIN_ID, icons.domain));
		setTitle(messages.create_fuzzy_set);
		setMessage(messages.insert_labels_with_separator_colon,
				IMessageProvider.NONE);
	}

	private void initialize() {
		// domain and id are inherited fields; every build of the dialog area starts from a fresh
		// FuzzySet.
		this.domain = new FuzzySet();
		this.id = "";

		ids = new ArrayList<String>();
		for (Domain d : this.domains)
			ids.add(d.getId());
	}

	private void createControls() {
		final Label idLabel = new Label(container, SWT.NONE);
		idLabel.setText(this.messages.domain_name);
		GridData gridData = new GridData(SWT.CENTER, SWT.CENTER, true, false,
				1, 1);
		idLabel.setLayoutData(gridData);

		textId = new Text(container, SWT.BORDER);
		textId.setText(this.id);
		textId.setFocus();
		gridData = new GridData(SWT.CENTER, SWT.CENTER, true, false, 1, 1);
		setGridDataHint(gridData);
		textId.setLayoutData(gridData);

		final Label insertLabelsLabel = new Label(container, SWT.NONE);
		gridData = new GridData(SWT.CENTER, SWT.CENTER, true, false, 4, 1);
		insertLabelsLabel.setLayoutData(gridData);
		insertLabelsLabel.setText(messages.labels);

		labelsText = new Text(container, SWT.BORDER);
		gridData = new GridData(SWT.CENTER, SWT.CENTER, true, false, 1, 1);
		setGridDataHint(gridData);
		labelsText.setLayoutData(gridData);

		// Created only after both text fields exist; they are shown in showDecoration.
		labelsControlDecoration = createNotificationDecorator(labelsText);
		domainControlDecoration = createNotificationDecorator(textId);

		createChart();
	}

	private void setGridDataHint(GridData gridData) {
		gridData.widthHint = CHART_WIDTH;
		gridData.heightHint = TEXT_HEIGHT;
	}

	private void createChart() {
		Composite composite = new Composite(container, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false,
				false, 1, 1));
		chart = new FuzzyChart();
		chart.initialize(this.domain, composite, CHART_WIDTH, CHART_HEIGHT,
				SWT.BORDER);
	}

	private void addListeners() {
		textId.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				// Trimmed, so " low " is stored and compared against existing ids as "low".
				id = ((Text) e.getSource()).getText().trim();
				domain.setId(id);
				configureButtons();
				validate();
			}
		});

		// Verify runs before the text changes, so getText still holds the old text; typing a space
		// after "low:" is cancelled, while typing it after "low" is allowed. The validation here
		// sees the pre-edit text; the modify listener below repeats it afterwards.
		labelsText.addListener(SWT.Verify, new Listener() {
			@Override
			public void handleEvent(Event e) {
				// No space right after a ':' separator
				if (e.character == ' ' && !labelsText.getText().isEmpty()) {
					String before = labelsText.getText().substring(
							labelsText.getText().length() - 1);
					if (before.equals(":")) {
						e.doit = false;
						return;
					}
				}
				configureButtons();
				validate();
			}
		});

		labelsText.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				// Functions are rebuilt only for non-empty text without duplicates; for
				// "low:mid:low" the previous functions stay and the chart is refreshed with them.
				// The label count is not checked here, so "low:mid" is still built.
				if (!(labelsText.getText().isEmpty()|| checkRepitedLabels())) {
					((FuzzySet) domain).createTrapezoidalFunction(labelsText
							.getText().split(":"));
				}
				configureButtons();
				chart.setDomain(domain);
				validate();
			}
		});

	}

	/**
	 * Compares the ':'-separated labels exactly, case included. String.split drops trailing empty
	 * pieces, so "a::b" yields one empty label and passes, while "a:::b" yields two and counts as
	 * a duplicate.
	 */
	private boolean checkRepitedLabels() {
		boolean duplicate=false;
		List<String> aux = new ArrayList<String>();
		for (int i=0;i<(labelsText.getText().split(":")).length;i++){
			if (aux.contains(labelsText.getText().split(":")[i])){
				duplicate=true;
			}
			aux.add(labelsText.getText().split(":")[i]);
		}
		return duplicate;
	}

	private void configureButtons() {
		// getButton returns null until the button bar exists, and listeners can fire before that.
		final Button okButton = getButton(IDialogConstants.OK_ID);
		if (okButton != null)
			okButton.setEnabled(validate());
	}

	/**
	 * Later checks overwrite earlier messages. For empty text, "".split(":") gives one element, so
	 * the at-least-3 message replaces the empty one; a duplicate message wins over both. For the
	 * name, a duplicate message wins over the empty one.
	 */
	private boolean validate() {
		String msgLabel = "";
		String msgId = "";

		if (labelsText.getText().isEmpty()) {
			msgLabel = messages.empty_domain;
		}
		
		if (labelsText.getText().split(":").length<3){
			msgLabel = messages.at_least_3_labels_are_required;
		}
		
		if (checkRepitedLabels()){
			msgLabel = messages.duplicate_label;
		}
		
		if (id.isEmpty()) {
			msgId = messages.empty_value;
		}
		
		if (ids.contains(id)){
			msgId = messages.duplicate_name;
		}
		
		// Both calls run before the results are combined, so neither field's check is skipped.
		boolean labelB = validate(labelsControlDecoration, msgLabel);
		boolean idB = validate(domainControlDecoration, msgId);

		if (labelB && idB) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected Point getInitialSize() {
		return new Point(DIALOG_WIDTH, DIALOG_HEIGHT);
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.OK_ID,
				IDialogConstants.OK_LABEL, true);
		createButton(parent, IDialogConstants.CANCEL_ID,
				IDialogConstants.CANCEL_LABEL, false);
		// The OK button exists only from here on, so its initial state is set now.
		configureButtons();
		showDecoration();
	}

	private void showDecoration() {
		labelsControlDecoration.show();
		domainControlDecoration.show();
	}

}
