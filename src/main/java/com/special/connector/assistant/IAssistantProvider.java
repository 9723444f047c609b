package com.special.connector.assistant;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The assistant's service, at ARouter path /assistant/service (assistant.provider.AssistantProviderImpl).
 */
public interface IAssistantProvider extends IProvider {

    /** Starts the assistant's out-of-app scenes; from is the caller (1: the lock screen). */
    void initAssistant(int from);
}
