/*
 * Holds ten attribute resource ids in one fixed order; when the array is passed to
 * obtainStyledAttributes, each value comes back at its own position, so reordering shifts every
 * index.
 */
package app.ui.resources;

/**
 * R.attr styleable array mapping class.
 */
public abstract class StyleAttrIds {

    public static final int[] attrIds = new int[]{app.ui.R.attr.gradientColor1, app.ui.R.attr.gradientColor2, app.ui.R.attr.textColor,
            app.ui.R.attr.labelBackground, app.ui.R.attr.boshScreenStyle,
            app.ui.R.attr.strokeColor, app.ui.R.attr.progressProgressed, app.ui.R.attr.fillColor,
            app.ui.R.attr.textSizeUnit, app.ui.R.attr.textSize};

}
