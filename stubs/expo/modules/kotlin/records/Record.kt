// Stand-in for the Expo module API (part of a React Native host, not a library): an object that the
// host builds from a JavaScript object, one @Field per key.
package expo.modules.kotlin.records

interface Record
