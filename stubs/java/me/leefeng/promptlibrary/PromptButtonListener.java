/* Stand-in for PromptDialog (me.leefeng.promptlibrary): what a sheet button's click calls. */
package me.leefeng.promptlibrary;

public interface PromptButtonListener {
    void onClick(PromptButton button);
}
