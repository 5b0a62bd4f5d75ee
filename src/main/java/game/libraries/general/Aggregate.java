/*
 * Computes a sum, average, minimum, maximum or the element with the largest value over a raw
 * Collection, reading each element's number through a Value callback. On an empty collection the
 * numeric results are 0 and maximumObject returns null.
 */
package game.libraries.general;

import java.util.Collection;
import java.util.Iterator;

/**
 * This class performs common aggregation functions over a Collection, using
 * a Value object to retrieve a float value from each element against which
 * calculations will be made.
 */
public class Aggregate
   { public interface Value
        { float get(Object object);
        }


     /**
      * Calls the callback on each element and discards the results, so it is useful only for the
      * callback's side effects.
      */
     public static void execute(Collection collection, Value value)
        { for (Iterator iterator = collection.iterator(); iterator.hasNext();)
             value.get(iterator.next());
        }
        

     public static float sum(Collection collection, Value value)
        { float result = 0.0f;

          for (Iterator iterator = collection.iterator(); iterator.hasNext();)
             result += value.get(iterator.next());

          return result;
        }


     /**
      * Divides the sum by the element count, and skips the division when the collection is empty.
      * Example: 2, 4 and 9 give 15 / 3 = 5.
      */
     public static float average(Collection collection, Value value)
        { float result = sum(collection, value);

          int number = collection.size();

          if (number > 0)
             result /= number;

          return result;
        }


     /**
      * Starts from the first element rather than from 0, so an all-positive collection such as 3,
      * 1, 5 yields 1 and not 0.
      */
     public static float minimum(Collection collection, Value value)
        { float result = 0.0f;

          Iterator iterator = collection.iterator();

          if (iterator.hasNext())
             result = value.get(iterator.next());

          while (iterator.hasNext())
             { float amount = value.get(iterator.next());

               if (amount < result)
                  result = amount;
             }

          return result;
        }


     public static float maximum(Collection collection, Value value)
        { float result = 0.0f;

          Iterator iterator = collection.iterator();

          if (iterator.hasNext())
             result = value.get(iterator.next());

          while (iterator.hasNext())
             { float amount = value.get(iterator.next());

               if (amount > result)
                  result = amount;
             }

          return result;
        }


     /**
      * The result == null test lets the first element win even when its value is negative. On
      * ties, the earlier element is kept.
      */
     public static Object maximumObject(Collection collection, Value value)
        { float max = 0.0f;
          Object result = null;

          for (Iterator iterator = collection.iterator(); iterator.hasNext();)
             { Object object = iterator.next();

               float amount = value.get(object);

               if (result == null || amount > max)
                  { max = amount;
                    result = object;
                  }
             }

          return result;
        }


   }
