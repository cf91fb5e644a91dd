/* Stand-in for the Android architecture lifecycle library (served by no registry here): gives
 * each owner one view model of a class, made by the factory the first time it is asked for. */
package android.arch.lifecycle;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class ViewModelProvider {
    private static final Map<Object, Map<Class<?>, ViewModel>> stores = new WeakHashMap<>();
    private final Map<Class<?>, ViewModel> store;
    private final Factory factory;

    /**
     * Any object can own models here. The library takes a ViewModelStoreOwner and keeps its models
     * in that owner's ViewModelStore.
     */
    public ViewModelProvider(Object owner, Factory factory) {
        synchronized (stores) {
            Map<Class<?>, ViewModel> existing = stores.get(owner);
            if (existing == null) {
                existing = new HashMap<>();
                stores.put(owner, existing);
            }
            this.store = existing;
        }
        this.factory = factory;
    }

    public <T extends ViewModel> T get(Class<T> modelClass) {
        synchronized (store) {
            ViewModel model = store.get(modelClass);
            if (model == null) {
                model = factory.create(modelClass);
                store.put(modelClass, model);
            }
            return modelClass.cast(model);
        }
    }

    public interface Factory {
        <T extends ViewModel> T create(Class<T> modelClass);
    }

    public static class NewInstanceFactory implements Factory {
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            try {
                return modelClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
        }
    }
}
