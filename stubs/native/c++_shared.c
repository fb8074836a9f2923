/*
 * Stand-in for the NDK's C++ runtime (libc++_shared, loaded by LoadSoHelper before the offline
 * engine libbutterfly): it brings in Debian's GNU C++ runtime, which it links.
 */
// link: -Wl,--no-as-needed -l:libstdc++.so.6
