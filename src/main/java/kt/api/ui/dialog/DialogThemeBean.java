/*
 * Holds the five colour resource ids an AppDialog is drawn with, plus an id; each colour stays -1
 * until a constructor or setter gives it a value, and the getters return the values unchanged.
 */
package kt.api.ui.dialog;

/**
 * Colours of an AppDialog, as colour resource ids; -1 leaves a colour to the default theme.
 */
public class DialogThemeBean {
    private final String id;
    private int backgroundColor = -1;
    private int titleColor = -1;
    private int messageColor = -1;
    private int negativeColor = -1;
    private int positiveColor = -1;

    /**
     * Only the id is set; all five colours stay -1.
     */
    public DialogThemeBean(String id) {
        this.id = id;
    }

    /** One colour for title and message, one for both buttons. */
    public DialogThemeBean(String id, int backgroundColor, int textColor, int buttonColor) {
        // For example, (id, bg, t, b) stores t as both the title and the message colour, and b as
        // both the negative and the positive colour.
        this(id, backgroundColor, textColor, textColor, buttonColor, buttonColor);
    }

    /**
     * Arguments map one to one onto the fields; passing -1 for any of them leaves that colour
     * unset.
     */
    public DialogThemeBean(String id, int backgroundColor, int titleColor, int messageColor, int negativeColor, int positiveColor) {
        this.id = id;
        this.backgroundColor = backgroundColor;
        this.titleColor = titleColor;
        this.messageColor = messageColor;
        this.negativeColor = negativeColor;
        this.positiveColor = positiveColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getMessageColor() {
        return messageColor;
    }

    public void setMessageColor(int messageColor) {
        this.messageColor = messageColor;
    }

    public int getNegativeColor() {
        return negativeColor;
    }

    public void setNegativeColor(int negativeColor) {
        this.negativeColor = negativeColor;
    }

    public int getPositiveColor() {
        return positiveColor;
    }

    public void setPositiveColor(int positiveColor) {
        this.positiveColor = positiveColor;
    }
}
