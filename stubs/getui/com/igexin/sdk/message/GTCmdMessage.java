// Stand-in for the Getui push SDK (not served): a command result message (only passed through).
package com.igexin.sdk.message;

public class GTCmdMessage {
}
