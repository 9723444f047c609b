package assistant.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.special.connector.assistant.IAssistantProvider;

import assistant.scene.AssistantInitializer;

/**
 * The assistant's service, at "/assistant/service": the lock screen starts the assistant through it.
 */
@Route(path = "/assistant/service")
public class AssistantProviderImpl implements IAssistantProvider {

    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void initAssistant(int from) {
        AssistantInitializer.init(context);
    }
}
