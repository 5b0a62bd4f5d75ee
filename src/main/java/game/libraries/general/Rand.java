package game.libraries.general;

import java.util.Random;

/**
 *
 * A random number class, which normally uses a random built-in
 * seed but which also accepts a standard seed.
 *
 */
public class Rand {
  private final static int STANDARD_SEED = 401;
  /**
   * One generator shared by all callers; reseeding replaces it for everyone.
   */
  private static Random random;

  static {
    random = new Random();
  }

  
  /* Methods for the seed: */

  /** Specifies an integer for the Random class. */
  public static void setSeed( int value ) {
    // A fixed seed gives a repeatable sequence of values.
    random = new Random( value );
  }

  /** Resets the random number class to use the standard seed. */
  public static void setStandardSeed() {
    random = new Random( STANDARD_SEED );
  }


  /* Actual random number methods: */

  /** Gives a random integer between 0 and (bound-1). */
  public static int nextInt( int bound ) {
    // bound must be positive, otherwise Random throws IllegalArgumentException.
    return random.nextInt( bound );
  }
  
  /** Gives a random float between 0 and 1. */
  public static float nextFloat() {
    return random.nextFloat();
  }

  /** Fits a random float between low and high. */
  public static float nextRange( float low, 
				 float high ) {
    // Result lies in [low, high); for low 2, high 5 and a float of 0.5 it gives 3.5.
    return nextFloat() * ( high - low ) + low;
  }

}
