/* Stand-in for the host's API: an inventory setup, empty. */
package gg.normetro.api;

public class InventorySetup
{
}
