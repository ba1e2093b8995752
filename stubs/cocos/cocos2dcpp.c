/* Stand-in for the Cocos2d-x engine library (not rebuilt here): a scene load draws nothing and
 * reports its start and its end, with the same path, back to NativeCallbackCenter. */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_bp_coc_extra_NativeCallbackCenter_replaceScene(JNIEnv *env, jclass cls, jstring path)
{
    (*env)->CallStaticVoidMethod(env, cls, (*env)->GetStaticMethodID(env, cls, "onReplaceStart", "()V"));
    (*env)->CallStaticVoidMethod(env, cls,
            (*env)->GetStaticMethodID(env, cls, "onReplaceEnd", "(Ljava/lang/String;)V"), path);
}
