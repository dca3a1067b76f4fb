package base;

/**
 * The base of the constant holders, such as ConsentConstants.
 */
public class BaseConstants {
}
