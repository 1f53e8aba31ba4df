/* Stand-in for the host's API: anything in the game that can fight. */
package net.runelite.api;

public abstract class Actor
{
}
