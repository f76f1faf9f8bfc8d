package unnamed;

/** Applet base whose front and back surfaces both start as the main surface. */
public abstract class AbstractApplet extends AppletBase {
	{
		// Both surfaces alias the main surface, so drawing to either goes to it.
		frontSurface = backSurface = surface;
	}
	
	/** the subclass should override this method,
		initialization code inside.
	*/
	@Override
	public void init() {	
	}
	
	/** the subclass should override this method
		with all the actions to be run.
	*/
	@Override
	public void run() {
	}
}
