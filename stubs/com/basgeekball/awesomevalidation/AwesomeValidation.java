// Stand-in for the AwesomeValidation library, which no registry here serves: a small working
// replacement for what LogIn calls, in the BASIC style.
package com.basgeekball.awesomevalidation;

import android.app.Activity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class AwesomeValidation {

    private final List<Field> fields = new ArrayList<>();

    /**
     * The style is ignored, and fields are always marked as in BASIC; the library also has styles
     * such as COLORATION and UNDERLABEL that mark failures differently.
     */
    public AwesomeValidation(ValidationStyle style) {
    }

    public void addValidation(Activity activity, int viewId, String regex, int errMsgId) {
        addValidation(activity, viewId, Pattern.compile(regex), errMsgId);
    }

    public void addValidation(Activity activity, int viewId, Pattern pattern, int errMsgId) {
        fields.add(new Field((TextView) activity.findViewById(viewId), pattern, activity.getString(errMsgId)));
    }

    /**
     * Checks each registered field's whole text against its pattern, marks each one that fails with
     * its error text and clears the mark of each one that passes. True only when all pass.
     */
    public boolean validate() {
        boolean valid = true;
        for (Field field : fields) {
            boolean matches = field.pattern.matcher(field.view.getText()).matches();
            field.view.setError(matches ? null : field.error);
            valid &= matches;
        }
        return valid;
    }

    private static class Field {
        final TextView view;
        final Pattern pattern;
        final String error;

        Field(TextView view, Pattern pattern, String error) {
            this.view = view;
            this.pattern = pattern;
            this.error = error;
        }
    }
}
