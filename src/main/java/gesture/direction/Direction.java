/*
 * Four constants naming a direction, with no fields or methods beyond the enum defaults.
 */
package gesture.direction;

public enum Direction {
  BOTH,

  LEFT,

  RIGHT,

  NONE,
}
