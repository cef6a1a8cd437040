/* Stand-in for the game's NetHandler. */
package unnamed;

public abstract class eg
{
}
