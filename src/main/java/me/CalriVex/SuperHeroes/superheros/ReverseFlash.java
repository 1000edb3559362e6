/*
 * Declares an empty class with no fields or methods.
 */
package me.CalriVex.SuperHeroes.superheros;

public class ReverseFlash {
	
}
