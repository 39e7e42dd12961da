/*
 * Holds one language choice: a language code string, three int values named name, translationName
 * and color, and a mutable selection flag. equals and hashCode cover all five fields, so selecting
 * or deselecting an entry changes both results.
 */
package app.filemanager.model;

public final class LanguageModel {

    public final String languageCode;
    public final int name;
    public final int translationName;
    public final int color;
    public boolean isSelected;

    public LanguageModel(String languageCode, int name, int translationName, int color, boolean isSelected) {
        super();
        this.languageCode = languageCode;
        this.name = name;
        this.translationName = translationName;
        this.color = color;
        this.isSelected = isSelected;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other instanceof LanguageModel) {
            LanguageModel languageModel = (LanguageModel) other;
            if (this.languageCode.equals(languageModel.languageCode) && this.name == languageModel.name && this.translationName == languageModel.translationName && this.color == languageModel.color && this.isSelected == languageModel.isSelected) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Each int adds its own value, which equals its Integer.hashCode, in the order name,
        // translationName, color, followed by 1231 or 1237 for the flag. languageCode is
        // dereferenced and must not be null.
        int result = this.languageCode.hashCode() * 31 + this.name;
        return ((result * 31 + this.translationName) * 31 + this.color) * 31 + (this.isSelected ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "LanguageModel(languageCode=" + this.languageCode + ", name=" + this.name + ", translationName=" + this.translationName + ", color=" + this.color + ", isSelected=" + this.isSelected + ")";
    }
}
