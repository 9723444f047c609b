/*
 * Holds a fixed white-list configuration. It keeps the context, list type and URI string given at
 * construction and returns them through the IWhiteConfig getters. The wrapper reference is stored
 * but never read here.
 */
package whitelist.config;

import android.content.Context;

import com.alterel.boost.talvadex.depsdefaultimpl.deps.IWhiteConfig;
import com.alterel.boost.talvadex.depsdefaultimpl.whitedb.WhiteListsWrapperImpl;

public class WhiteConfig implements IWhiteConfig {
	public final WhiteListsWrapperImpl wrapper;
	public final Context context;
	public final IWhiteConfig.TYPE type;
	public final String uriString;

	public WhiteConfig(final WhiteListsWrapperImpl wrapper, final Context context, final IWhiteConfig.TYPE type, final String uriString) {
		this.wrapper = wrapper;
		this.context = context;
		this.type = type;
		this.uriString = uriString;
	}

	@Override
	public Context getContext() {
		return this.context;
	}

	@Override
	public IWhiteConfig.TYPE getType() {
		return this.type;
	}

	@Override
	public String getUriString() {
		return this.uriString;
	}
}
