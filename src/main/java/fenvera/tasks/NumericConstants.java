package fenvera.tasks;

public class NumericConstants
{
	public final static int baseOne = 1;
	public final static int baseTwo = 206;
	public final static int baseOneAlt = 1;
	
	public static int potionWidgetChild = 6;
	public static int herbBoxWidgetChild = 4;
	public static int overloadWidgetIndex = 6;
	public static int absorptionWidgetIndex = 9;
	public static int herbBoxWidgetIndex = 20;
	public static int overloadDosesVarbit = 3953;
	public static int absorptionDosesVarbit = 3954;
	public static int dreamVarbit = 3946;
	public static int dreamWidgetGroup = 129;
	public static int dreamWidgetChild = 6;
	public static int requiredVarbit = 3948;
	public static int totalPointsVarp = 1060;
}
