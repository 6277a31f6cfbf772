/*
 * Abstract subclass of ValueAnimatorWrapper that declares no members of its own.
 */
package unnamed;

public abstract class AbstractBase extends ValueAnimatorWrapper
{
}
