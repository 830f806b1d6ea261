/*
 * Holds one custom form field, and its equality, hash and text form use key, type and name but
 * leave out value, so two models that differ only in value are equal.
 */
package app.jobs2;

import helpers.UrlBuilder;

import java.util.Objects;

/**
 * Custom form field model (key, type, name and value).
 */
public final class JobCustomFormModel {
    public String key;

    public String type;

    public Object value;

    public String name;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof JobCustomFormModel)) {
            return false;
        }

        JobCustomFormModel thisModel = (JobCustomFormModel) o;
        if (Objects.equals(this.key, thisModel.key)
                && Objects.equals(this.type, thisModel.type)
                && Objects.equals(this.name, thisModel.name)) {
            return true;
        }

        return false;
    }

    /**
     * key and name must be non-null here, since their hashCode is called directly; equals accepts
     * nulls through Objects.equals.
     */
    @Override
    public final int hashCode() {
        int tmp1 = key.hashCode() * 31;
        return UrlBuilder.combineHash(tmp1, 31, type) + name.hashCode();
    }

    /**
     * value is left out of the text as well.
     */
    @Override
    public final String toString() {
        return UrlBuilder.appendField(
                new StringBuilder("JobCustomFormModel(key=")
                        .append(key)
                        .append(", type=")
                        .append(type)
                        .append(", name="),
                name,
                ")");
    }
}
