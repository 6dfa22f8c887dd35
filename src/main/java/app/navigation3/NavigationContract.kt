/*
 * Tagged presenter contract whose views must implement the home navigation view.
 */
package app.navigation3

import app.mvp.TaggedPresenter2

public interface NavigationContract<View : HomeNavigationView> :
    TaggedPresenter2<View>
