package prilatia.net.optixapp.dataModels;

/**
 * An empty class with no fields or methods, so it holds nothing.
 */
public class AccountContract {
}
