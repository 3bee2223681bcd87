#!/usr/bin/env bash
# A plain stand-in for the drone nest, which is a device and not here; it is not the nest's
# software. Given a serial and a device name, it logs in, sends a heartbeat every 5 s, publishes
# each line of standard input, "<kind> <json>", to "<serial>/up/<kind>", and answers every service
# command with a successful reply of the same code. It keeps each PARAMETER_SET (36) value by
# index and answers a PARAMETER_GET (35) with the kept value, 0 before any set. It runs until it
# is stopped. Needs Debian's mosquitto-clients.
# Usage: stubs/nest.sh SERIAL DEVICE_NAME [BROKER_HOST]
set -u
serial=$1 name=$2 host=${3:-localhost}
pub() { mosquitto_pub -h "$host" -q 1 -t "$serial/up/$1" -m "$2"; }
field() { sed -n "s/.*\"$1\":\(-\?[0-9]*\).*/\1/p" <<<"$2"; }
trap exit TERM INT
trap 'kill $(jobs -p) 2>/dev/null' EXIT

mosquitto_sub -h "$host" -q 1 -t "$serial/down/service" | {
    declare -A kept
    while read -r line; do
        code=$(field code "$line") index=$(field index "$line") params=""
        case $code in
            35) params=",\"params\":{\"index\":$index,\"value\":${kept[$index]:-0}}" ;;
            36) kept[$index]=$(field value "$line"); params=",\"params\":{\"index\":$index}" ;;
        esac
        pub service "{\"direction\":\"up\",\"type\":\"service\",\"code\":$code,\"result\":0$params}"
    done
} &
while sleep 5; do pub heartbeat '{"direction":"up","type":"heartbeat","mode":0}'; done &
sleep 0.5
pub login "{\"direction\":\"up\",\"type\":\"login\",\"device_name\":\"$name\"}"
while read -r kind json; do
    pub "$kind" "$json"
done
wait
