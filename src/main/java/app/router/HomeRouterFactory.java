/*
 * Supplies the single HomeRouter. create builds a new router when the lazy singleton asks for one,
 * and HomeRouter.FACTORY holds this factory.
 */
package app.router;

import app.screen.LazySingleton;

/**
 * {@link HomeRouter}单例工厂，请使用{@link HomeRouter#getInstance()}获取实例。
 */
public final class HomeRouterFactory extends LazySingleton<HomeRouter> {

    @Override
    public HomeRouter create() {
        return new HomeRouter();
    }
}
