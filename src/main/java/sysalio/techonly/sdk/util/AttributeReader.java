/*
 * Reads attribute values out of a TypedArray built by obtainAttributes, but only when the raw XML
 * element, read through the parser, declares the attribute in the Android namespace; otherwise
 * each getter returns its default or null. Callers pass the parser positioned on the same element
 * the AttributeSet describes. They also pass attrId as the index of the attribute within the
 * styleable array given to obtainAttributes. The color readers branch on the TypedValue type to
 * return a single color, inflate a color resource or fall back to a default.
 */
package sysalio.techonly.sdk.util;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import org.xmlpull.v1.XmlPullParser;

/**
 * Provides static methods that can return the values of an AttributeSet or TypedArray.
 */
public class AttributeReader {

    /**
     * Reads a boolean attribute.
     */
    public static boolean getBooleanAttribute(TypedArray a, XmlPullParser parser, String attrName, int attrId,
                                              boolean defValue) {
        // A value the TypedArray would take from a style or theme is ignored when the XML element
        // itself lacks the attribute, so defValue wins in that case.
        if (!hasAttribute(parser, attrName)) {
            return defValue;
        } else {
            return a.getBoolean(attrId, defValue);
        }
    }

    /**
     * Reads a color attribute.
     */
    public static int getColorAttribute(TypedArray a, XmlPullParser parser, String attrName, int attrId, int defValue) {
        if (!hasAttribute(parser, attrName)) {
            return defValue;
        } else {
            return a.getColor(attrId, defValue);
        }
    }

    /**
     * Reads a color attribute.
     */
    public static ColorStateList getColorStateListAttribute(TypedArray a,
                                                            XmlPullParser parser,
                                                            Resources.Theme theme,
                                                            String attrName,
                                                            int attrId) {
        if (!hasAttribute(parser, attrName)) {
            return null;
        } else {
            TypedValue value = new TypedValue();
            a.getValue(attrId, value);
            // TYPE_ATTRIBUTE means a theme reference the TypedArray could not resolve, for example
            // when it was obtained without a theme, so there is no color to return.
            if (value.type == TypedValue.TYPE_ATTRIBUTE) {
                throw new UnsupportedOperationException("Failed to resolve attribute at index " + attrId + ": "
                                                        + value);
            } else if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                // A literal color such as #FF0000 becomes a list that has that one color for every
                // state.
                return colorStateListOf(value);
            } else {
                // Any other type is treated as a resource; getResourceId returns 0 when the value
                // is not a resource reference, and that 0 is passed on to the inflater.
                return ColorStateListInflater.inflate(a.getResources(), a.getResourceId(attrId, 0), theme);
            }
        }
    }

    private static ColorStateList colorStateListOf(TypedValue value) {
        return ColorStateList.valueOf(value.data);
    }

    /**
     * Reads a color attribute.
     */
    public static ColorValue getComplexColorAttribute(TypedArray a,
                                                      XmlPullParser parser,
                                                      Resources.Theme theme,
                                                      String attrName,
                                                      int attrId,
                                                      int defValue) {
        if (hasAttribute(parser, attrName)) {
            TypedValue value = new TypedValue();
            a.getValue(attrId, value);
            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return ColorValue.fromColor(value.data);
            } else {
                // When inflation yields null, control falls through to the default color below,
                // just as when the attribute is absent.
                ColorValue complexColor = ColorValue.inflate(a.getResources(), a.getResourceId(attrId, 0), theme);
                if (complexColor != null) {
                    return complexColor;
                }
            }
        }

        return ColorValue.fromColor(defValue);
    }

    /**
     * Reads a float attribute.
     */
    public static float getFloatAttribute(TypedArray a, XmlPullParser parser, String attrName, int attrId,
                                          float defValue) {
        if (!hasAttribute(parser, attrName)) {
            return defValue;
        } else {
            return a.getFloat(attrId, defValue);
        }
    }

    /**
     * Reads an integer attribute.
     */
    public static int getIntAttribute(TypedArray a, XmlPullParser parser, String attrName, int attrId, int defValue) {
        if (!hasAttribute(parser, attrName)) {
            return defValue;
        } else {
            return a.getInt(attrId, defValue);
        }
    }

    /**
     * Reads a resourceId attribute value.
     */
    public static int getResourceIdAttribute(TypedArray a, XmlPullParser parser, String attrName, int attrId,
                                             int defValue) {
        if (!hasAttribute(parser, attrName)) {
            return defValue;
        } else {
            return a.getResourceId(attrId, defValue);
        }
    }

    /**
     * Reads a String attribute.
     */
    public static String getStringAttribute(TypedArray a, XmlPullParser parser, String attrName, int attrId) {
        if (!hasAttribute(parser, attrName)) {
            return null;
        } else {
            return a.getString(attrId);
        }
    }

    /**
     * Checks if an attribute was set.
     */
    public static boolean hasAttribute(XmlPullParser parser, String attrName) {
        // Only the android: namespace is checked, so attributes in a custom namespace are reported
        // as missing and their getters return the default.
        String value = parser.getAttributeValue("http://schemas.android.com/apk/res/android", attrName);
        return value != null;
    }

    /**
     * Creates a TypedArray.
     *
     * @param res The Resources object to create the TypedArray from.
     * @param theme The Theme object that the values should be combined with
     * @param set The AttributeSet
     * @param attrs The declared styleable array that specified values should be retrieved from
     * @return The TypedArray with combined style info
     */
    public static TypedArray obtainAttributes(Resources res, Resources.Theme theme, AttributeSet set, int[] attrs) {
        // Without a theme, res.obtainAttributes applies no style or theme, so theme references
        // stay unresolved; with one, no default style attribute or style resource is applied.
        if (theme == null) {
            return res.obtainAttributes(set, attrs);
        }
        // The caller owns the returned TypedArray and should recycle it after reading.
        return theme.obtainStyledAttributes(set, attrs, 0, 0);
    }

    /**
     * Reads a TypedValue attribute value object of a raw attribute.
     */
    public static TypedValue peekAttributeValue(TypedArray a, XmlPullParser parser, String attrName, int attrId) {
        if (!hasAttribute(parser, attrName)) {
            return null;
        } else {
            // peekValue returns null when the TypedArray holds no value at that index, so a null
            // result can come from either check.
            return a.peekValue(attrId);
        }
    }
}
