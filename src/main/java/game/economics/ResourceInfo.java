package game.economics;

import game.libraries.output.Output;

import java.util.HashMap;
import java.util.Iterator;

/**
 * provides stats (e.g., number of slots for 1000 people... 
 * 		(they take up a lot of land later (though cold is there early))... to fill...
 * 		because there really isn't anywhere to go other than the FAR north, west...?, far south, East + United Island
 */
class ResourceInfo {

	private static HashMap theResources;
	private String resourceName;
	static {
		ResourceInfo tempResourceInfo;
		theResources = new HashMap();
		
		tempResourceInfo = new ResourceInfo("farm");
		theResources.put(tempResourceInfo.getResourceName(), tempResourceInfo);
		tempResourceInfo = new ResourceInfo("res");
		theResources.put(tempResourceInfo.getResourceName(), tempResourceInfo);
		tempResourceInfo = new ResourceInfo("prod");
		theResources.put(tempResourceInfo.getResourceName(), tempResourceInfo);
		tempResourceInfo = new ResourceInfo("serv");
		theResources.put(tempResourceInfo.getResourceName(), tempResourceInfo);
		tempResourceInfo = new ResourceInfo("gold mining");
		theResources.put(tempResourceInfo.getResourceName(), tempResourceInfo);

	
	}
	
	
	ResourceInfo(String _resourceName) {
		this.resourceName = _resourceName;
	}

	static int getNumberOfResources(){
		return theResources.size();
	}
	
	String getResourceName(){
		return resourceName;
	}

	/**
	 * An unknown name is logged and null is returned, so callers must check.
	 */
	static ResourceInfo getResourceInfo(String _resourceName){
		//for testing, I am using hashmap... later I may want to use the itero-cyclic buffer
		ResourceInfo theResource =(ResourceInfo)theResources.get(_resourceName);
		if (theResource == null){
			Output.economics.println(" Null object in "
					+ "getResourceInfo(String _resourceName) ");
		}
		return theResource;
	}
	
	static Iterator getNamesOfAllResources(){
		return theResources.keySet().iterator();
	}

	/**
	 * This lookup is silent, unlike getResourceInfo.
	 */
	static boolean resourceExists(String _resourceName){
		ResourceInfo theResource =(ResourceInfo)theResources.get(_resourceName);
		
		if (theResource != null){
			return true;
		}
		else{
			return false;
		}
	}

	/**
	 * HashMap key order is unspecified, so the printed order may vary.
	 */
	static void printNamesOfAllResources(){
		Iterator iter = getNamesOfAllResources();
		String tempResourceName;
		
		
		while (iter.hasNext()){
			tempResourceName = (String) iter.next();
			Output.economics.print("\""+tempResourceName+"\"" + "  ");
		}
		Output.economics.println(" ");
	}
}
