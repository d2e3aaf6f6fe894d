/*
 * Fluent toast contract implemented by SystemToast and CustomToast; each setter returns the toast
 * so calls can be chained before show.
 */
package kt.api.ui.toast.custom;

public interface ToastInterface {
    ToastInterface setGravity(int gravity, int xOffset, int yOffset);
    ToastInterface setText(String text);
    ToastInterface setText(int resId);
    ToastInterface setDuration(long duration);
    void show();
}
