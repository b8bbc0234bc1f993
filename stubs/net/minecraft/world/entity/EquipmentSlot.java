// Stand-in for Minecraft's EquipmentSlot: the stand-in's players have only a main hand.
package net.minecraft.world.entity;

public enum EquipmentSlot { MAINHAND }
