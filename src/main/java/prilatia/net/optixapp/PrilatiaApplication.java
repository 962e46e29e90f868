/*
 * Builds the Dagger component once in onCreate and hands that same object to every getComponent
 * caller.
 */
package prilatia.net.optixapp;

import android.app.Application;

public class PrilatiaApplication extends Application {

	private AppComponent component;

	@Override
	public void onCreate() {
		super.onCreate();
		component = DaggerAppComponent.factory().create(this);
	}

	public AppComponent getComponent() {
		return component;
	}
}
