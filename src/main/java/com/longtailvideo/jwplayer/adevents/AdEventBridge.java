/*
 * Forwards ad events to the JavaScript player. Each listener method builds the script
 * playerInstance.trigger('<event>', <payload>); and runs it through the JavaScriptBridge with the
 * flag true and no script arguments. The payload is spliced in unquoted, so it must already be a
 * JavaScript expression such as a JSON object literal. For example, onAdPlay with {"id":1} runs
 * playerInstance.trigger('adPlay', {"id":1});.
 */
package com.longtailvideo.jwplayer.adevents;

import com.longtailvideo.jwplayer.licensing.tier.ScriptArgument;
import com.longtailvideo.jwplayer.player.JavaScriptBridge;

import app.util.GeneralUtils;

public final class AdEventBridge implements AdEventListener {
    /**
     * Set once in the constructor; every event goes through this one bridge.
     */
    private final JavaScriptBridge scriptBridge;

    public AdEventBridge(JavaScriptBridge scriptBridge) {
        this.scriptBridge = scriptBridge;
    }

    @Override
    public final void onAdComplete(String payload) {
        // Builds the same script as the methods below, in a single expression: with payload {} it
        // evaluates playerInstance.trigger('adComplete', {});.
        scriptBridge.evaluate("playerInstance.".concat(GeneralUtils.INSTANCE.concatThree("trigger('adComplete', ", payload, ");")), true, new ScriptArgument[0]);
    }

    @Override
    public final void onAdPlay(String payload) {
        String concatThree = GeneralUtils.INSTANCE.concatThree("trigger('adPlay', ", payload, ");");
        ScriptArgument[] scriptArguments = new ScriptArgument[0];
        String encloseScriptInPlayerInstance = "playerInstance.".concat(concatThree);
        JavaScriptBridge bridge = scriptBridge;
        bridge.evaluate(encloseScriptInPlayerInstance, true, scriptArguments);
    }

    @Override
    public final void onAdPause(String payload) {
        // Only the event name differs from onAdPlay; a payload of null as text gives
        // playerInstance.trigger('adPause', null);.
        String concatThree = GeneralUtils.INSTANCE.concatThree("trigger('adPause', ", payload, ");");
        ScriptArgument[] scriptArguments = new ScriptArgument[0];
        String encloseScriptInPlayerInstance = "playerInstance.".concat(concatThree);
        JavaScriptBridge bridge = scriptBridge;
        bridge.evaluate(encloseScriptInPlayerInstance, true, scriptArguments);
    }

    @Override
    public final void onAdClick(String payload) {
        String concatThree = GeneralUtils.INSTANCE.concatThree("trigger('adClick', ", payload, ");");
        ScriptArgument[] scriptArguments = new ScriptArgument[0];
        String encloseScriptInPlayerInstance = "playerInstance.".concat(concatThree);
        JavaScriptBridge bridge = scriptBridge;
        bridge.evaluate(encloseScriptInPlayerInstance, true, scriptArguments);
    }

    @Override
    public final void onAdSkipped(String payload) {
        // The event name is quoted inside the script but the payload is not, so a payload meant as
        // a string must carry its own quotes.
        String concatThree = GeneralUtils.INSTANCE.concatThree("trigger('adSkipped', ", payload, ");");
        ScriptArgument[] scriptArguments = new ScriptArgument[0];
        String encloseScriptInPlayerInstance = "playerInstance.".concat(concatThree);
        JavaScriptBridge bridge = scriptBridge;
        bridge.evaluate(encloseScriptInPlayerInstance, true, scriptArguments);
    }

    @Override
    public final void onAdCompanions(String payload) {
        String concatThree = GeneralUtils.INSTANCE.concatThree("trigger('adCompanions', ", payload, ");");
        ScriptArgument[] scriptArguments = new ScriptArgument[0];
        String encloseScriptInPlayerInstance = "playerInstance.".concat(concatThree);
        JavaScriptBridge bridge = scriptBridge;
        bridge.evaluate(encloseScriptInPlayerInstance, true, scriptArguments);
    }

    @Override
    public final void onAdBreakStart(String payload) {
        // adBreakStart and adBreakEnd go out as two separate triggers; this class neither pairs
        // them nor checks their order.
        String concatThree = GeneralUtils.INSTANCE.concatThree("trigger('adBreakStart', ", payload, ");");
        ScriptArgument[] scriptArguments = new ScriptArgument[0];
        String encloseScriptInPlayerInstance = "playerInstance.".concat(concatThree);
        JavaScriptBridge bridge = scriptBridge;
        bridge.evaluate(encloseScriptInPlayerInstance, true, scriptArguments);
    }

    @Override
    public final void onAdBreakEnd(String payload) {
        String concatThree = GeneralUtils.INSTANCE.concatThree("trigger('adBreakEnd', ", payload, ");");
        ScriptArgument[] scriptArguments = new ScriptArgument[0];
        String encloseScriptInPlayerInstance = "playerInstance.".concat(concatThree);
        JavaScriptBridge bridge = scriptBridge;
        bridge.evaluate(encloseScriptInPlayerInstance, true, scriptArguments);
    }

    @Override
    public final void onAdError(String payload) {
        String concatThree = GeneralUtils.INSTANCE.concatThree("trigger('adError', ", payload, ");");
        ScriptArgument[] scriptArguments = new ScriptArgument[0];
        String encloseScriptInPlayerInstance = "playerInstance.".concat(concatThree);
        JavaScriptBridge bridge = scriptBridge;
        bridge.evaluate(encloseScriptInPlayerInstance, true, scriptArguments);
    }

    @Override
    public final void onAdRequest(String payload) {
        // For example, a payload of {"tag":"pre"} gives playerInstance.trigger('adRequest',
        // {"tag":"pre"});.
        String concatThree = GeneralUtils.INSTANCE.concatThree("trigger('adRequest', ", payload, ");");
        ScriptArgument[] scriptArguments = new ScriptArgument[0];
        String encloseScriptInPlayerInstance = "playerInstance.".concat(concatThree);
        JavaScriptBridge bridge = scriptBridge;
        bridge.evaluate(encloseScriptInPlayerInstance, true, scriptArguments);
    }

    @Override
    public final void onAdTime(String payload) {
        // Each call evaluates one script with no throttling here, so the script side sees as many
        // adTime triggers as this method receives.
        String concatThree = GeneralUtils.INSTANCE.concatThree("trigger('adTime', ", payload, ");");
        ScriptArgument[] scriptArguments = new ScriptArgument[0];
        String encloseScriptInPlayerInstance = "playerInstance.".concat(concatThree);
        JavaScriptBridge bridge = scriptBridge;
        bridge.evaluate(encloseScriptInPlayerInstance, true, scriptArguments);
    }

    @Override
    public final void onAdViewableImpression(String payload) {
        String concatThree = GeneralUtils.INSTANCE.concatThree("trigger('adViewableImpression', ", payload, ");");
        ScriptArgument[] scriptArguments = new ScriptArgument[0];
        String encloseScriptInPlayerInstance = "playerInstance.".concat(concatThree);
        JavaScriptBridge bridge = scriptBridge;
        bridge.evaluate(encloseScriptInPlayerInstance, true, scriptArguments);
    }

    @Override
    public final void onAdImpression(String payload) {
        String concatThree = GeneralUtils.INSTANCE.concatThree("trigger('adImpression', ", payload, ");");
        ScriptArgument[] scriptArguments = new ScriptArgument[0];
        String encloseScriptInPlayerInstance = "playerInstance.".concat(concatThree);
        JavaScriptBridge bridge = scriptBridge;
        bridge.evaluate(encloseScriptInPlayerInstance, true, scriptArguments);
    }
}
