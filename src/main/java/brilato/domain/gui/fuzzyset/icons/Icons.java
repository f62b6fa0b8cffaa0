/*
 * Holds an icon path, injected with translation, that FuzzyDialog loads as its title image.
 */
package brilato.domain.gui.fuzzyset.icons;

public class Icons {

	public String domain;
}
