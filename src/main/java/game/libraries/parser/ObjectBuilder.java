/*
 * Fills an object from an Element by reflection: each public field, and each public one-argument
 * method whose name starts with "set" or "add", is matched to the child element of the same name,
 * compared without case. Text is trimmed and parsed to int, float, byte, long or String; other
 * reference types are built recursively as new objects from their child element. Fields are
 * handled first and their children removed, so the method pass only sees data no public field
 * took. Bad numbers and reflection failures are reported through ErrorDisplay.exit.
 */
package game.libraries.parser;

import game.libraries.output.ErrorDisplay;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ObjectBuilder
{
	  /*
	  
	  takes the data in an element and creates an object with fields having correspondingly the data
	  only checks the public fields--- is this a good idea
	  
	  */
	  public static void build(Element element, Object object)
	  {
			// Order matters: setFields removes the children it consumed, so an accessor with the
			// same name as a public field is not called with that data.
			setFields(element, object);
			setAccessors(element, object);
	  }
	  private static void setFields(Element element, Object object)
	  {
			Class objectClass = object.getClass();
			// getFields returns only public fields, including inherited ones.
			Field[] fields = objectClass.getFields();
			for(int ind = 0; ind < fields.length; ind++)
			{
				  Field field = fields[ind];
				  Class fieldClass = field.getType();
				  String className = fieldClass.getName();
				  // Types are chosen by the class name string; primitive classes report names such
				  // as "int" from getName.
				  if( className.equals("int") )
						setInt(element, object, field);
				  else if( className.equals("float") )
						setFloat(element, object, field);
				  else if( className.equals("byte") )
						setByte(element, object, field);
				  else if( className.equals("long") )
						setLong(element, object, field);
				  else if( className.equals("java.lang.String") )
						setString(element, object, field);
				  else if( !fieldClass.isPrimitive() )    //boolean, double, short and char are left as they are
						setInnerObject(element, object, field);
				  // Removal happens for every public field, even a skipped primitive type or one
				  // with no data, so its child never reaches setAccessors.
				  String fieldName = field.getName();
				  element.remove(fieldName);
			}
	  }
	  private static void setAccessors(Element element, Object object)
	  {
			Class objectClass = object.getClass();
			// getMethods includes inherited public methods, so any public one-argument set or add
			// method, including those of superclasses, is a candidate.
			Method[] methods = objectClass.getMethods();
			for(int ind = 0; ind < methods.length; ind++)
			{
				  Method method = methods[ind];
				  Class[] parameterTypes = method.getParameterTypes();
				  if(parameterTypes.length != 1)
						continue;                        //not set accessor
				  String methodName = method.getName();
				  if(methodName.startsWith("set"))
						invokeMethod(element, object, method, false);
				  else if(methodName.startsWith("add"))
						invokeMethod(element, object, method, true);
			}
	  }
	  private static void invokeMethod(Element element, Object object, Method method, boolean add)
	  {
			// For example setPrivateID gives "PrivateID", which getData lowercases to find a child
			// tagged privateid.
			String methodName = method.getName().substring(3); // take out initial 'set' or 'add'
			Class[] parameterTypes = method.getParameterTypes();
			Class parameterClass = parameterTypes[0];
			Object parameter;
			String className = parameterClass.getName();
			if(className.equals("int"))
				  parameter = getInt(element, object, methodName);
			else if( className.equals("float") )
				  parameter = getFloat(element, object, methodName);
			else if( className.equals("byte") )
				  parameter = getByte(element, object, methodName);
			else if( className.equals("long") )
				  parameter = getLong(element, object, methodName);
			else if( className.equals("java.lang.String") )
				  parameter = getString(element, object, methodName);
			else parameter = parameterClass.isPrimitive() ? null : getInnerObject(element, object, method);
			// Null here also covers a primitive parameter type not handled above, such as boolean,
			// so such methods are never called.
			if(parameter == null) return;              //no data for the method
			//if add, get number of times to add
			int repeat = 1;
			if(add)
			{
				  // The count comes from a child named number on this same element, so every add
				  // method of the object uses one shared count; missing or unparseable text leaves
				  // it at 1, and zero or a negative value calls the method no times.
				  Element number = element.getData("number");
				  String value = number == null ? null : number.contents();
			      if(value != null)
			      {
					    try
					    {
							  repeat = Integer.parseInt(value);
					    }
					    catch (NumberFormatException e) {}
			      }
			}
			Object[] parameters = new Object[1];          //holds the actual parameters for the method
			parameters[0] = parameter;
			try
			{
				  for(int ind = 0; ind < repeat; ind++)
				  {
						// The same parameter object is passed on each repeat, so an add method
						// called 23 times gets one instance 23 times.
						method.invoke(object, parameters);
				  }
			}
			catch(InvocationTargetException e)
			{
				  // InvocationTargetException wraps an exception thrown inside the called method;
				  // both failures are reported through ErrorDisplay.exit.
				  ErrorDisplay.exit(e);
			}
			catch(IllegalAccessException e)
			{
				  ErrorDisplay.exit(e);
			}
	  }
	  
	  
	  
	  
	  /**
	   * The trimmed text of the named child, or null when there is no such child.
	   */
	  private static String getValue(Element element, String name)
	  {
			Element data = element.getData(name);
			return data == null ? null : data.contents().trim();
	  }
	  /*
	  
	  setFields:
	  
	  get data corresponding to fields.  this is usually in the correct format, so we just have to stick it in.
	  
	  */
	  private static void setInt(Element element, Object object, Field field)
	  {
			String fieldName = field.getName();
			// A child with no text yields "", so a numeric field with an empty child reaches the
			// NumberFormatException branch rather than being skipped.
			String value = getValue(element, fieldName);
			// No matching child leaves the field at its current value.
			if(value == null) return;
			try
			{
				  int number = Integer.parseInt(value);
				  field.setInt(object, number);
			}
			catch (NumberFormatException e)
			{
				  // Text such as "3.41" for an int field lands here.
				  ErrorDisplay.exit("Not a number in XML field " + fieldName + ": " + value);
			}
			catch(IllegalAccessException e)
			{
				  ErrorDisplay.exit(e);
			}
	  }
	  private static void setFloat(Element element, Object object, Field field)
	  {
			String fieldName = field.getName();
			String value = getValue(element, fieldName);
			if(value == null) return;
			try
			{
				  float number = Float.parseFloat(value);
				  field.setFloat(object, number);
			}
			catch (NumberFormatException e)
			{
				  ErrorDisplay.exit("Not a number in XML field " + fieldName + ": " + value);
			}
			catch(IllegalAccessException e)
			{
				  ErrorDisplay.exit(e);
			}
	  }
	  private static void setByte(Element element, Object object, Field field)
	  {
			String fieldName = field.getName();
			String value = getValue(element, fieldName);
			if(value == null) return;
			try
			{
				  // Values outside -128..127 also throw NumberFormatException here.
				  byte number = Byte.parseByte(value);
				  field.setByte(object, number);
			}
			catch (NumberFormatException e)
			{
				  ErrorDisplay.exit("Not a number in XML field " + fieldName + ": " + value);
			}
			catch(IllegalAccessException e)
			{
				  ErrorDisplay.exit(e);
			}
	  }
	  private static void setLong(Element element, Object object, Field field)
	  {
			String fieldName = field.getName();
			String value = getValue(element, fieldName);
			if(value == null) return;
			try
			{
				  long number = Long.parseLong(value);
				  field.setLong(object, number);
			}
			catch (NumberFormatException e)
			{
				  ErrorDisplay.exit("Not a number in XML field " + fieldName + ": " + value);
			}
			catch(IllegalAccessException e)
			{
				  ErrorDisplay.exit(e);
			}
	  }
	  private static void setString(Element element, Object object, Field field)
	  {
			String fieldName = field.getName();
			String value = getValue(element, fieldName);
			if(value == null) return;
			try
			{
				  // The trimmed text is stored, so " iiiii " becomes "iiiii".
				  field.set(object, value);
			}
			catch(IllegalAccessException e)
			{
				  ErrorDisplay.exit(e);
			}
	  }
	  
	  private static void setInnerObject(Element element, Object object, Field field)
	  {
			String fieldName = field.getName();
			Class fieldClass = field.getType();
			Element innerElement = element.getData(fieldName);
			if(innerElement == null) return;
			try
			{
				  // newInstance needs an accessible no-argument constructor; otherwise one of the
				  // exceptions below is reported.
				  Object innerObject = fieldClass.newInstance();
				  // The inner object is filled completely before being assigned, recursing through
				  // the same field and accessor passes.
				  build(innerElement, innerObject);
				  field.set(object, innerObject);
			}
			catch(IllegalAccessException e)
			{
				  ErrorDisplay.exit(e);
			}
			catch(InstantiationException e)
			{
				  ErrorDisplay.exit(e);
			}
	  }
	  
	  /*
	  
	  getors for methods
	  
	  */
	  
	  private static Object getInt(Element element, Object object, String methodName)
	  {
			String value = getValue(element, methodName);
			if(value == null) return null;
			try
			{
				  // Boxed so the value can go into the Object array passed to Method.invoke, which
				  // unboxes it for the int parameter.
				  return new Integer(value);
			}
			catch (NumberFormatException e)
			{
				  ErrorDisplay.exit("Not a number in XML field " + methodName + ": " + value);
			}
			// Reached only after a parse failure has been reported.
			return null;
	  }
	  private static Object getFloat(Element element, Object object, String methodName)
	  {
			String value = getValue(element, methodName);
			if(value == null) return null;
			try
			{
				  return new Float(value);
			}
			catch (NumberFormatException e)
			{
				  ErrorDisplay.exit("Not a number in XML field " + methodName + ": " + value);
			}
			return null;
	  }
	  private static Object getByte(Element element, Object object, String methodName)
	  {
			String value = getValue(element, methodName);
			if(value == null) return null;
			try
			{
				  return new Byte(value);
			}
			catch (NumberFormatException e)
			{
				  ErrorDisplay.exit("Not a number in XML field " + methodName + ": " + value);
			}
			return null;
	  }
	  private static Object getLong(Element element, Object object, String methodName)
	  {
			String value = getValue(element, methodName);
			if(value == null) return null;
			try
			{
				  return new Long(value);
			}
			catch (NumberFormatException e)
			{
				  ErrorDisplay.exit("Not a number in XML field " + methodName + ": " + value);
			}
			return null;
	  }
	  private static Object getString(Element element, Object object, String methodName)
	  {
			return getValue(element, methodName);
	  }
	  
	  /**
	   * With no matching child, null is returned and the method is not called.
	   */
	  private static Object getInnerObject(Element element, Object object, Method method)
	  {
			// Recomputes the same name as invokeMethod, stripping the three-letter prefix.
			String methodName = method.getName().substring(3);
			Element innerElement = element.getData(methodName);
			if(innerElement != null)   //returns null if no data for inner object
			{
				  try
				  {
						// The parameter type, not the object's field types, decides what is
						// constructed.
						Class innerObjectClass = method.getParameterTypes()[0];
						Object innerObject = innerObjectClass.newInstance();
						build(innerElement, innerObject);
						return innerObject;
				  }
				  catch(IllegalAccessException e)
				  {
						ErrorDisplay.exit(e);
				  }
				  catch(InstantiationException e)
				  {
						ErrorDisplay.exit(e);
				  }
			}
			return null;
	  }
}  //  end of ObjectBuilder
