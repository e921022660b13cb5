package uk.co.samuelwall.materialtaptargetprompt;

import anywheresoftware.b4a.BA;

public class R {
    public static final class styleable {
                // A styleable is no resource: PromptView holds the attribute ids, PromptView_* their places in it.
                public static int[] PromptView= {attr("primaryTextColour"), attr("secondaryTextColour"), attr("primaryText"), attr("secondaryText"), attr("backgroundColour"), attr("focalColour"), attr("focalRadius"), attr("primaryTextSize"), attr("secondaryTextSize"), attr("maxTextWidth"), attr("textPadding"), attr("focalToTextPadding"), attr("textSeparation"), attr("autoDismiss"), attr("autoFinish"), attr("captureTouchEventOutsidePrompt"), attr("captureTouchEventOnFocal"), attr("target")};
                private static int attr(String name) { return BA.applicationContext.getResources().getIdentifier(name, "attr", BA.packageName); }
		
		


    public static int PromptView_primaryTextColour = 0; 

		
		  

		
			
    public static int PromptView_secondaryTextColour = 1; 

		
		  

		
			
    public static int PromptView_primaryText = 2; 

		
		  

		
			
    public static int PromptView_secondaryText = 3; 

		
		  

		
			
    public static int PromptView_backgroundColour = 4; 

		
		  

		
			
    public static int PromptView_focalColour = 5; 

		
		  

		
			
    public static int PromptView_focalRadius = 6; 

		
		  

		
			
    public static int PromptView_primaryTextSize = 7; 

		
		  

		
			
    public static int PromptView_secondaryTextSize = 8; 

		
		  

		
			
    public static int PromptView_maxTextWidth = 9; 

		
		  

		
			
    public static int PromptView_textPadding = 10; 

		
		  

		
			
    public static int PromptView_focalToTextPadding = 11; 

		
		  

		
			
    public static int PromptView_textSeparation = 12; 

		
		  

		
			
    public static int PromptView_autoDismiss = 13; 

		
		  

		
			
    public static int PromptView_autoFinish = 14; 

		
		  

		
			
    public static int PromptView_captureTouchEventOutsidePrompt = 15; 

		
		  

		
			
    public static int PromptView_captureTouchEventOnFocal = 16; 

		
		  

		
			
    public static int PromptView_target = 17; 

		
		  

		
	}

	public static final class attr {
		public static int MaterialTapTargetPromptTheme = BA.applicationContext.getResources().getIdentifier("MaterialTapTargetPromptTheme", "attr", BA.packageName);
	}
}
