// Stand-in for Meta Audience Network: ad services are not rebuilt; nothing here reaches a network.
package com.facebook.ads;

public interface Ad {
}
