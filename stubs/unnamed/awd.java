/* Stand-in for the game's GuiEditSign. */
package unnamed;

public class awd extends aul
{
}
