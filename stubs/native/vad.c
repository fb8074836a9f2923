/*
 * Stand-in for the SDK's LSTM VAD engine (libvad, loaded by LoadSoHelper before libvadwrapper, which
 * calls it): the energy detector of vad_common.h in place of the model, exported.
 */
#define VAD_API
#include "vad_common.h"
