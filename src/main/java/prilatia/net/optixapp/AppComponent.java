package prilatia.net.optixapp;

import dagger.BindsInstance;
import dagger.Component;

import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

/**
 * Unscoped, so each call builds a new instance; PersistenceUtil's migration runs on every one.
 */
@Component
public interface AppComponent {

	PersistenceUtil persistenceUtil();

	OptixDb optixDb();

	@Component.Factory
	interface Factory {
		AppComponent create(@BindsInstance PrilatiaApplication application);
	}
}
