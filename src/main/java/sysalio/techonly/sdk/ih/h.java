/*
 * Retrofit calls get once per service method return type. AliasFactory either hands the type to
 * the RxJava factory unchanged, or asks it about the nearest io.reactivex superclass instead and
 * then builds the subclass around each adapted stream by reflection.
 */
package sysalio.techonly.sdk.ih;

import io.reactivex.Scheduler;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit's RxJava2CallAdapterFactory under the name the code uses; d() is create(), e(scheduler)
 * createWithScheduler. Both also adapt the app's RxJava alias types (e.g. reactive.v for Single,
 * reactive.b for Completable): RxJava2CallAdapterFactory adapts the real type the alias extends, and the
 * result is wrapped with the alias's one-argument constructor. Real RxJava types pass straight through.
 */
public final class h {
    private h() {
    }

    public static CallAdapter.Factory d() {
        return new AliasFactory(RxJava2CallAdapterFactory.create());
    }

    public static CallAdapter.Factory e(Scheduler scheduler) {
        return new AliasFactory(RxJava2CallAdapterFactory.createWithScheduler(scheduler));
    }

    private static final class AliasFactory extends CallAdapter.Factory {
        private final RxJava2CallAdapterFactory rx;

        AliasFactory(RxJava2CallAdapterFactory rx) {
            this.rx = rx;
        }

        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            Class<?> alias = getRawType(returnType);
            Class<?> real = alias;
            // Walks up superclasses by name prefix. For v<T> extending Single<T>, the loop stops
            // at Single after one step, while a type outside RxJava ends at null.
            while (real != null && !real.getName().startsWith("io.reactivex.")) {
                real = real.getSuperclass();
            }
            // Null means no RxJava ancestor, and alias equal to real means an RxJava type itself;
            // both get the stock behaviour, which may decline with null.
            if (real == null || real == alias) {
                return rx.get(returnType, annotations, retrofit);
            }
            // The aliases take the real type's type arguments unchanged (v<T> extends Single<T>).
            Type realType = real;
            if (returnType instanceof ParameterizedType) {
                // Combines the raw superclass with the alias's arguments, so v<User> becomes
                // Single<User> and the delegate sees the body type.
                realType = parameterized(real, ((ParameterizedType) returnType).getActualTypeArguments());
            }
            @SuppressWarnings("unchecked")
            CallAdapter<Object, Object> delegate = (CallAdapter<Object, Object>) rx.get(realType, annotations, retrofit);
            // Null lets Retrofit try its next adapter factory.
            if (delegate == null) {
                return null;
            }
            Constructor<?> wrapper = null;
            for (Constructor<?> constructor : alias.getConstructors()) {
                // Picks a constructor whose single parameter accepts the real type; if several
                // match, the last one the loop sees wins.
                if (constructor.getParameterCount() == 1 && constructor.getParameterTypes()[0].isAssignableFrom(real)) {
                    wrapper = constructor;
                }
            }
            if (wrapper == null) {
                // Fails when Retrofit builds the adapter for the method, not on each call.
                throw new IllegalArgumentException(alias.getName() + " has no public constructor taking a " + real.getName());
            }
            final Constructor<?> aliasConstructor = wrapper;
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    return delegate.responseType();
                }

                @Override
                public Object adapt(Call<Object> call) {
                    try {
                        // The delegate builds the RxJava stream from the call and the constructor
                        // wraps it; any reflective failure surfaces as IllegalStateException.
                        return aliasConstructor.newInstance(delegate.adapt(call));
                    } catch (ReflectiveOperationException failure) {
                        throw new IllegalStateException(failure);
                    }
                }
            };
        }

        /**
         * A ParameterizedType with no owner; the arguments are cloned on each read so readers
         * cannot change the shared array.
         */
        private static ParameterizedType parameterized(final Class<?> raw, final Type[] arguments) {
            return new ParameterizedType() {
                @Override
                public Type[] getActualTypeArguments() {
                    return arguments.clone();
                }

                @Override
                public Type getRawType() {
                    return raw;
                }

                @Override
                public Type getOwnerType() {
                    return null;
                }
            };
        }
    }
}
