// Stand-in for the AwesomeValidation library, which no registry here serves: the one style LogIn uses.
package com.basgeekball.awesomevalidation;

/**
 * Has just one value; the library's enum has further styles.
 */
public enum ValidationStyle {
    /** A failing field gets its error text on the field itself (TextView.setError). */
    BASIC
}
