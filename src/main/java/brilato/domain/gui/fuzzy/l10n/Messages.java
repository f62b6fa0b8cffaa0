/*
 * Holds the dialog's translated message texts, one public string per message, filled in when
 * FuzzyDialog injects it with @Translation.
 */
package brilato.domain.gui.fuzzy.l10n;

public class Messages {

	public String empty_domain;
	public String duplicate_name;
	public String empty_value;
	public String insert_labels_with_separator_colon;
	public String domain_name;
	public String labels;
	public String create_fuzzy_set;
	public String at_least_3_labels_are_required;
	public String duplicate_label;
}
