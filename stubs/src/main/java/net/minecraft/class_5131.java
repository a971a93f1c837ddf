// Stand-in for the game's AttributeContainer (class_5131): handed to an effect's onRemoved; no attribute is modelled.
package net.minecraft;

public class class_5131 {
}
