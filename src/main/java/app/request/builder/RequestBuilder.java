/*
 * Fluent interface for setting up a download request: each with overload takes one piece of
 * configuration, either the source as a URL or StreamSource, or a callback, factory or question
 * config, and returns a builder so calls can be chained.
 */
package app.request.builder;

import androidx.annotation.NonNull;

import app.request.callback.ControlCallback;
import app.request.callback.DialogFactory;
import app.request.callback.PermissionCallback;
import app.request.callback.ProgressCallback;
import app.request.callback.ResultCallback;
import app.request.callback.TaskStateListener;
import app.request.question.QuestionConfig;
import app.request.source.StreamSource;

/**
 * 任务构建器接口
 */
public interface RequestBuilder {

    /**
     * Overloads are chosen by the static argument type, so with(null) does not compile without a
     * cast.
     */
    RequestBuilder with(String downloadUrl);

    RequestBuilder with(StreamSource source);

    RequestBuilder with(@NonNull ResultCallback callback);

    RequestBuilder with(@NonNull TaskStateListener listener);

    RequestBuilder with(@NonNull ProgressCallback callback);

    RequestBuilder with(@NonNull PermissionCallback callback);

    RequestBuilder with(@NonNull ControlCallback callback);

    RequestBuilder with(@NonNull DialogFactory factory);

    RequestBuilder with(@NonNull QuestionConfig config);

}
