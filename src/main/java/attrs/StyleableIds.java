/*
 * Abstract holder for one public array of styleable attribute resource ids.
 */
package attrs;

public abstract class StyleableIds {

	// Attribute ids of a styleable
	public static final int[] attrIds = new int[]{
			16843071,
			16843072,
			2130968687,
			2130968688,
			2130968689,
			2130968690,
			2130968691,
			2130968692,
			2130968784,
			2130968785,
			2130968786,
			2130968787,
			2130968788,
	};
}
