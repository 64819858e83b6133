/*
 * Five public static int arrays of fixed ids, told apart only by their names; the value 16842960
 * appears in both attrsPrimary and attrsQuinary.
 */
package app.styleable;

/**
 * Styleable attribute id arrays.
 */
public abstract class AttrIds
{
	public static final int[] attrsPrimary			= new int[] {
		16842960,
		2130968883,
		2130968927,
		2130968935,
		2130969086,
		2130969317,
		2130969318,
		2130969319,
		2130969320,
		2130969321,
		2130969354};

	public static final int[] attrsSecondary		= new int[] {
		16842755, 16843245, 2130968633, 2130969275};

	public static final int[] attrsTertiary		= new int[] {
		16844014, 2130968578, 2130969223, 2130969590};

	public static final int[] attrsQuaternary	= new int[] {
		2130969419};

	public static final int[] attrsQuinary		= new int[] {
		16842753, 16842960, 2130969360};
}
