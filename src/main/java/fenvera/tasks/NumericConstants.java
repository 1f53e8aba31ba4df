package fenvera.tasks;

public class NumericConstants
{
	public final static int baseOne = 1;
	public final static int baseTwo = 206;
	public final static int baseOneAlt = 1;
	
	public static int offsetN = 6;
	public static int offsetO = 4;
	public static int offsetP = 6;
	public static int offsetQ = 9;
	public static int offsetR = 20;
	public static int offsetS = 3953;
	public static int offsetT = 3954;
	public static int offsetU = 3946;
	public static int offsetV = 129;
	public static int offsetW = 6;
	public static int offsetX = 3948;
	public static int offsetY = 1060;
}
